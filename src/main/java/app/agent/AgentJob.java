/*
 * Background work handler that turns each intent's extras into a map and passes it to the
 * inherited reporter as a system event.
 */
package app.agent;

import android.content.Intent;

import java.util.Map;

import app.analytics.batch.JobIntentHelper;

import logging.Logger;
import logging.LoggerFactory;

public final class AgentJob extends JobIntentHelper
{
    public static final Logger logger = LoggerFactory.getLogger(AgentJob.class);

    public AgentJob()
    {
        logger.log('d', "GlassboxJob", new Object[0]);
    }

    @Override
    public final void onHandleWork(Intent intent)
    {
        logger.log('d', "onHandleWork=%s", intent);

        try
        {
            Map<String, Object> message = AgentIntentService.toBundle(intent.getExtras());

            reporter.reportSystemEvent(message);
        }
        catch(Throwable throwable)
        {
            // Any failure, including one inside reportSystemEvent, is only logged, so onHandleWork
            // always returns normally.
            logger.logException('e', "Failed converting bundle to map", throwable);
        }
    }

}
