package app.capture;

import java.util.HashSet;

import app.config2.RemoteConfig;
import app.config2.UploadPolicy;

/**
 * Forwards stage access to a delegate and sends config updates through every handler chain.
 */
public final class StagedProcessor implements UploadPolicy, ProcessorStages {
    public final ProcessorStages delegate;

    public StagedProcessor(final ProcessorStages delegate) {
        this.delegate = delegate;
    }

    /**
     * Walks the chain via next, applying config only to policies whose flags contain its type.
     * Every handler must be a BaseEventHandler or the cast fails.
     */
    public static void dispatchToProcessors(EventHandler handler, final RemoteConfig remoteConfig) {
        while (handler != null) {
            if (handler instanceof UploadPolicy) {
                final UploadPolicy baseEventHandler = (UploadPolicy) handler;
                if (baseEventHandler.getFlags().contains(remoteConfig.getVersion())) {
                    baseEventHandler.apply2(remoteConfig);
                }
            }
            handler = ((BaseEventHandler) handler).next;
        }
    }


    @Override
    public final EventHandler getPrimaryStage() {
        return this.delegate.getPrimaryStage();
    }


    @Override
    public final EventHandler getFinalStage() {
        return this.delegate.getFinalStage();
    }


    @Override
    public final EventHandler getSecondaryStage() {
        return this.delegate.getSecondaryStage();
    }


    @Override
    public final EventHandler getInitialStage() {
        return this.delegate.getInitialStage();
    }

    @Override
    public final HashSet getFlags() {
        return RemoteConfig.GENERAL_TYPES;
    }

    @Override
    public final void apply2(final RemoteConfig remoteConfig) {
        final ProcessorStages delegate = this.delegate;
        // Chains are configured in order initial, secondary, primary, final.
        dispatchToProcessors(delegate.getInitialStage(), remoteConfig);
        dispatchToProcessors(delegate.getSecondaryStage(), remoteConfig);
        dispatchToProcessors(delegate.getPrimaryStage(), remoteConfig);
        dispatchToProcessors(delegate.getFinalStage(), remoteConfig);
    }
}
