/*
 * Tells each kit-component row's SelectionAdapter how selection may work, reading the activity's
 * current repair-against every time it is asked. Id 3 allows multiple selection, up to the number
 * of loaded kits, while any other id allows one. The kit picker opens only after a repair-against
 * with a non-zero id is chosen, so the selected repair-against is non-null when these methods run.
 */
package com.alrelio.threesixty.mmxinfo.Issue;

import app.util.FallbackValue;

import gallery.SelectionAdapter;

class RepairAgainstStateProvider implements SelectionAdapter.SelectionListener {
    final MMXIssuesActivity activity;

    RepairAgainstStateProvider(MMXIssuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean allowsMultiple() {

        // A null id falls back to 0, so only an explicit id of 3 enables multiple selection.
        return FallbackValue.of(
                MMXIssuesActivity.getSelectedRepairAgainst(activity).getRepairAgainstId(),
                0L).resolve() == 3;
    }

    @Override
    public int getMaxSelection() {
        if (FallbackValue.of(
                MMXIssuesActivity.getSelectedRepairAgainst(activity).getRepairAgainstId(),
                0L).resolve() == 3) {

            // Id 3 lets every loaded component be chosen; otherwise selection is capped at one.
            return MMXIssuesActivity.getKitComponents(activity).size();

        } else
            return 1;
    }

    @Override
    public void onSelectionChanged(int lastPosition, boolean selected) {

    }
}
