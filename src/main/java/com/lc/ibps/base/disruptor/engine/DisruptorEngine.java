/*
 * Spring thread pool that applies each DisruptorModel's function to its input on a worker thread,
 * under the MDC context captured in the model. On shutdown it waits up to 60 seconds for queued
 * jobs to finish.
 */
package com.lc.ibps.base.disruptor.engine;

import com.lc.ibps.base.disruptor.model.DisruptorModel;

import org.slf4j.MDC;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

@Component
public class DisruptorEngine extends ThreadPoolTaskExecutor {
    public DisruptorEngine() {
        setWaitForTasksToCompleteOnShutdown(true);
        setAwaitTerminationSeconds(60);
    }

    public static boolean isDisruptorInvoke() {
        return Boolean.getBoolean("ibps.disruptor.invoke");
    }

    public <T> void publishEvent(DisruptorModel<T> model) {
        execute(() -> {
            if (model.getContext() != null) {
                MDC.setContextMap(model.getContext());
            }
            try {
                model.getExecution().apply(model.getExecutionInput());
            } finally {
                // Cleared even when the function throws, so a pooled thread carries no MDC into
                // its next job.
                MDC.clear();
            }
        });
    }
}
