package app.rules;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.config.ViewProperty;
import app.events.InteractionType;
import logging.Logger;
import logging.LoggerFactory;

/**
 * The masking rules of one screen, as they are being put together.
 */
public class ScreenRulesBase {
    public static final Logger log = LoggerFactory.getLogger(ScreenRulesBase.class);

    public String name;
    public final ConcurrentLinkedQueue<ViewProperty> rules = new ConcurrentLinkedQueue<>();
    public int mode;
    public boolean excludeOnSwipe;
    public Set<InteractionType> excludeSnapshotOnActions = Collections.emptySet();
    public int maskStrategy;
    public boolean ignoreOverlays;
    public boolean keepOverlays;
    public boolean encryptViews;
    public boolean resolveOverMasking;
    public double reduceOverMaskingRatio = 0.3;
}
