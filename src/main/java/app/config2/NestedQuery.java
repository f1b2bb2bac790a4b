/*
 * Combines child filters under one AND or OR operator and evaluates them in order with
 * short-circuiting, keeping the last evaluated child's result in a field.
 */
package app.config2;

import telemetry.report.AppInfo;
import logging.Logger;
import logging.LoggerFactory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

public final class NestedQuery implements Filter2
{
    public final LogicalOperator operator;
    public final Collection<Filter2> operands;
    /**
     * Persists between calls: with no operands, matches returns whatever the previous call left
     * here, which is false for a new instance.
     */
    public boolean matched;
    public static final Logger LOG = LoggerFactory.getLogger(NestedQuery.class);

    public NestedQuery(final LogicalOperator operator, final Collection<Filter2> operands) {
        if (operator == null || operands == null) {
            throw new NullPointerException("filterOperand and queryOperands can't be null");
        }
        this.operator = operator;
        this.operands = operands;
        this.matched = false;

    }

    @Override
    public boolean matches(final AppInfo device, final HashSet<String> flags) {
        for (Filter2 queryToExecute : operands)
        {
            // Order follows the collection's iterator; with AND and results true then false, the
            // second operand returns false and later operands are never run.
            matched = queryToExecute.matches(device,flags);
            LOG.log('d',"Executed query %s. result %b, number of operans=%d, filterOperand=%s",queryToExecute,matched,operands.size(),operator);
            switch (operator){
                case AND:
                    if(!matched)
                    {
                        return matched;
                    }
                    break;
                case OR:
                    if(matched)
                    {
                        return matched;
                    }
                    break;
                // Any other operator throws only after the first operand has been evaluated, and
                // never when operands is empty.
                default:
                    throw new UnsupportedOperationException("Operation "+ operator +" not supported");
            }
        }
        LOG.log('d',"return %b",matched);
        return matched;
    }
    @Override
    public String toString()
    {
        return String.format(Locale.getDefault(),"Nested query with %d operands",operands.size());
    }
}
