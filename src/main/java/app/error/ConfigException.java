/*
 * Reports a missing application id with the message "Application id <id> not defined".
 */
package app.error;

import failure.AgentException;
import app.text.StringUtils;

public final class ConfigException extends AgentException {

  public ConfigException(String applicationId) {
    super(StringUtils.concat("Application id ", applicationId, " not defined"));
  }

}
