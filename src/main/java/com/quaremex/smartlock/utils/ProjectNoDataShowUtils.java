package com.quaremex.smartlock.utils;

import com.quaremex.smartlock.R;

/** Shows or hides a list's empty state. */
public class ProjectNoDataShowUtils {
    private static final ProjectNoDataShowUtils INSTANCE = new ProjectNoDataShowUtils();

    /** What the list holds; each kind has its own icon. */
    public enum ProjectDataTypeMode {
        MESSAGE(R.drawable.ug_ic_message_default);

        final int icon;

        ProjectDataTypeMode(int icon) {
            this.icon = icon;
        }
    }

    public static ProjectNoDataShowUtils getInstance() {
        return INSTANCE;
    }

    /** The list has data: hide the empty state. */
    public void projectGetDataStatus(ProjectNoDataLayout layout) {
        layout.hideNoData();
    }

    public void projectDefaultNoData(ProjectNoDataLayout layout, ProjectDataTypeMode mode, String text) {
        layout.showNoData(mode.icon, text);
    }
}
