package app.error;

import app.common.AppException;
import app.util.TextBuilderHelper;

public final class ConfigException extends AppException {

  public ConfigException(String applicationId) {
    // For "abc" the message reads "Application id abc not defined".
    super(TextBuilderHelper.concat("Application id ", applicationId, " not defined"));
  }

}
