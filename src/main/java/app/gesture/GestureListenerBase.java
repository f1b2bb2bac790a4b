package app.gesture;

import java.util.ArrayList;

import logging.LoggerFactory;

/**
 * Event manager class
 *
 */
public abstract class GestureListenerBase implements GestureListener
{
    /** Class logger */
    public static final logging.Logger LOG = LoggerFactory.getLogger(GestureListenerBase.class);
    /** Listeners */
    protected final ArrayList<GestureCallback> listeners = new ArrayList<>();
}
