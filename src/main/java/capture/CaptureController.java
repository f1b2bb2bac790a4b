package capture;

import java.util.HashSet;

import app.capture.BaseEventHandler;
import app.capture.EventHandler;
import app.capture.StagedProcessor;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.error.DialogException;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Runs each event through its processing chain: custom events through the main (initial) one,
 * screens through the primary, touches through the secondary and the rest (crashes, network
 * calls, app events) through the final one. Configuration goes to every stage.
 */
public final class CaptureController implements UploadPolicy {
    public static final Logger LOG = LoggerFactory.getLogger(CaptureController.class);
    public final StagedProcessor processor;

    public CaptureController(StagedProcessor processor) {
        this.processor = processor;
    }

    /** Returns false when a stage discards the event. */
    public boolean process(EventType type, EventInfo info) {
        EventHandler chain;
        switch (type) {
            case Custom:
                chain = processor.getInitialStage();
                break;
            case Activity:
            case Fragment:
            case Dialog:
            case StartScreenName:
                chain = processor.getPrimaryStage();
                break;
            case Touch:
                chain = processor.getSecondaryStage();
                break;
            default:
                chain = processor.getFinalStage();
                break;
        }
        EventCache cache = new EventCache();
        for (EventHandler handler = chain; handler != null; handler = ((BaseEventHandler) handler).next) {
            try {
                if (handler.process(type, info, cache) == BaseEventHandler.ProcessResult.Discard) {
                    LOG.log('d', "Event %s discarded by %s", info, handler);
                    return false;
                }
            } catch (RuntimeException | DialogException e) {
                LOG.logException('e', "Stage %s failed on event %s", e, handler, info);
            }
        }
        return true;
    }

    @Override
    public HashSet getFlags() {
        return processor.getFlags();
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
        processor.apply2(remoteConfiguration);
    }
}
