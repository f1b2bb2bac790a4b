package app.config2;

public enum LogicalOperator {
    AND,
    OR
}
