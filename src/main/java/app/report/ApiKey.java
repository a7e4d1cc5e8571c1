/*
 * Holds an ApiDefinition and its options; with no equals or hashCode, map lookups match only the
 * same instance.
 */
package app.report;

import api.ApiDefinition;

/**
 * Names one API with its options; the manager keeps one connection per key.
 */
public final class ApiKey<O> {
    public final ApiDefinition<O> api;
    public final O options;

    public ApiKey(ApiDefinition<O> api, O options) {
        this.api = api;
        this.options = options;
    }
}
