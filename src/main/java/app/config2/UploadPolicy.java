/*
 * Declares a policy that exposes flags and configures itself from a remote configuration.
 */
package app.config2;

import java.util.HashSet;

public interface UploadPolicy {
     HashSet getFlags();
     void apply2(RemoteConfig remoteConfiguration);

}
