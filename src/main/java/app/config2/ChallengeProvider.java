package app.config2;

public interface ChallengeProvider {
    /**
     * An encrypted challenge of the format {@code GB-AUTH-[appId]}.
     */
    String getChallengeKey();
}
