package app.rules;

import java.util.Collection;
import java.util.List;

import app.config.ScreenRules;
import app.config.ViewProperty;

/**
 * Builds the rules of one named screen from the configuration.
 */
public final class ScreenRulesBuilder extends ScreenRulesBase {
    public List<ViewProperty> unmaskViewRules;
    public List<ViewProperty> maskViewRules;
    public List<ViewProperty> encryptViewRules;
    public List<ViewProperty> invisibleViewRules;

    public ScreenRulesBuilder(String name) {
        this.name = name;
    }

    public void addRules(Collection<ViewProperty> viewRules) {
        rules.addAll(viewRules);
    }

    public ScreenRules build() {
        if (invisibleViewRules != null) {
            rules.addAll(invisibleViewRules);
        }
        return new ScreenRules(this);
    }
}
