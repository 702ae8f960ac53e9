/*
 * Stand-in for the Cobra HTML toolkit (org.lobobrowser): the user-agent settings that an HTML
 * document parser is given. This one runs no scripts and loads nothing from the network.
 */
package org.lobobrowser.html.test;

public class SimpleUserAgentContext {
    private boolean scriptingEnabled;
    private boolean externalCssEnabled;

    public boolean isScriptingEnabled() {
        return scriptingEnabled;
    }

    public boolean isExternalCSSEnabled() {
        return externalCssEnabled;
    }
}
