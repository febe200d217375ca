/*
 * Pairs each push environment with the alias string devices bind; the only constant declared is
 * Release.
 */
package com.ixtemex.android.app.push;

/**
 * Push environments; devices bind the environment's alias, so pushes sent to an alias reach only
 * the builds in that environment.
 */
public enum PushEnvironment {
    Release("release");

    public final String alias;

    PushEnvironment(String alias) {
        this.alias = alias;
    }
}
