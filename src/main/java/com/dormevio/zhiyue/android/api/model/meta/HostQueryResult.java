/*
 * Groups four HostItem entries named main, backup, image and plugins. Each entry is set and read
 * on its own and is null when not set, so callers must check it before reading its host.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class HostQueryResult implements Serializable {

    HostItem main;
    HostItem backup;
    HostItem image;
    HostItem plugins;

    public HostItem getMain() {
        return main;
    }

    public void setMain(HostItem main) {
        this.main = main;
    }

    public HostItem getBackup() {
        return backup;
    }

    public void setBackup(HostItem backup) {
        this.backup = backup;
    }

    public HostItem getImage() {
        return image;
    }

    public void setImage(HostItem image) {
        this.image = image;
    }

    public HostItem getPlugins() {
        return plugins;
    }

    public void setPlugins(HostItem plugins) {
        this.plugins = plugins;
    }
}
