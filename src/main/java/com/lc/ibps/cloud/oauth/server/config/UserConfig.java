/*
 * Empty Spring component with no settings or behaviour.
 */
package com.lc.ibps.cloud.oauth.server.config;

import org.springframework.stereotype.Component;

@Component
public class UserConfig {
}
