package app.capture;

/**
 * Holds four fixed handler chains.
 */
public final class ProcessorStageSet implements ProcessorStages {
    public final EventHandler initialStage;
    public final EventHandler primaryStage;
    public final EventHandler secondaryStage;
    public final EventHandler finalStage;

    public ProcessorStageSet(final EventHandler initialStage, final BaseEventHandler primaryStage, final BaseEventHandler secondaryStage, final EventProcessor finalStage) {
        this.initialStage = initialStage;
        this.primaryStage = primaryStage;
        this.secondaryStage = secondaryStage;
        this.finalStage = finalStage;
    }


    @Override
    public final EventHandler getPrimaryStage() {
        return this.primaryStage;
    }


    @Override
    public final EventHandler getFinalStage() {
        return this.finalStage;
    }


    @Override
    public final EventHandler getSecondaryStage() {
        return this.secondaryStage;
    }


    @Override
    public final EventHandler getInitialStage() {
        return this.initialStage;
    }

    public static final class ProcessorStageBuilder {

        public EventHandler head;
        public EventHandler tail;

        public ProcessorStageBuilder(final EventProcessor head) {
            this.head = head;
            this.tail = head;
        }

        /**
         * Links handlers into a singly linked chain via next; a null head lets the first append
         * start the chain.
         */
        public final void append(final BaseEventHandler tail) {
            if (this.head == null) {

                this.head = tail;
                this.tail = tail;
                return;
            }
            ((BaseEventHandler) this.tail).next = tail;
            this.tail = tail;
        }
    }
}
