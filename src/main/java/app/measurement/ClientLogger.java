/*
 * Adapts one owner object to three roles, casting it differently in each: a log router that picks
 * a channel by level and flags, a Provider returning a ValueHolder's value, and an EventCallback
 * forwarding client events to a ServiceHost. fromStatusChar instead wraps a BaseCardBinding.
 * Calling a method whose cast the owner does not fit throws ClassCastException.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import app.callback.EventCallback;
import app.clock.Clock;
import app.config.ConfigValue;
import app.context.ActivityContext;
import app.holder.ValueHolder;
import com.google.android.gms.internal.measurement.S5_2;

import java.util.List;

public final class ClientLogger implements Provider, EventCallback {
    public final Object owner;

    public ClientLogger(Object owner) {
        this.owner = owner;
    }

    public final void logByLevel(S5_2 logLevel, String log, List<?> args, boolean reportable, boolean huc) {
        LogChannel logger;

        // Cases 2 and 3 choose among three channels: reportable wins, then huc picks between the
        // second and third; unmatched levels use debugDefault.
        switch (w0_2.$SwitchMap$com$google$android$gms$internal$measurement$S5_2[logLevel.ordinal()]) {
            case 1:
                logger = ((LoggerOwner) owner).f().verbose;
                break;
            case 2:
                if (reportable) {
                    logger = ((LoggerOwner) owner).f().info;
                } else if (!huc) {
                    logger = ((LoggerOwner) owner).f().notice;
                } else {
                    logger = ((LoggerOwner) owner).f().error;
                }
                break;
            case 3:
                if (reportable) {
                    logger = ((LoggerOwner) owner).f().debug;
                } else if (!huc) {
                    logger = ((LoggerOwner) owner).f().debugInfo;
                } else {
                    logger = ((LoggerOwner) owner).f().warning;
                }
                break;
            case 4:
                logger = ((LoggerOwner) owner).f().fine;
                break;
            default:
                logger = ((LoggerOwner) owner).f().debugDefault;
                break;
        }

        // Only one to three arguments are passed through; with zero or more than three, the
        // message is logged alone and any arguments are dropped.
        int size = args.size();

        switch (size) {
            case 1:
                logger.logWithValue(args.get(0), log);
                break;
            case 2:
                logger.logWith2(log, args.get(0), args.get(1));
                break;
            case 3:
                logger.logWith3(log, args.get(0), args.get(1), args.get(2));
                break;
            default:
                logger.log(log);
        }

    }

    public static ClientLogger fromStatusChar(String statusChar) {
        // Null, empty or multi-character input all give UNINITIALIZED; for example "ab" has length
        // 2 and is not parsed.
        BaseCardBinding status = !TextUtils.isEmpty(statusChar) && statusChar.length() <= 1 ?
                ConsentPolicy.fromChar(statusChar.charAt(0)) : BaseCardBinding.UNINITIALIZED;
        return new ClientLogger(status);
    }

    @Override
    public final Object get() {
        ConfigValue value = ((ValueHolder) owner).value;
        ActivityContext.require(value);
        return value;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params) {
        // Only an empty or null origin is accepted; the event is then logged under origin "auto"
        // with the current wall-clock time.
        if (!TextUtils.isEmpty(origin)) {
            ((AppMeasurementImpl) ((ServiceHost) this.owner).a).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        } else {
            ServiceHost event = (ServiceHost) this.owner;
            ((Clock) event.g()).getClass();
            event.logEvent("auto", name, params, true, true, System.currentTimeMillis());
        }
    }
}
