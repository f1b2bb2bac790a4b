package app.capture;

/**
 * The four handler chains an event goes through.
 */
public interface ProcessorStages {

    EventHandler getPrimaryStage();

    EventHandler getFinalStage();

    EventHandler getSecondaryStage();

    EventHandler getInitialStage();
}
