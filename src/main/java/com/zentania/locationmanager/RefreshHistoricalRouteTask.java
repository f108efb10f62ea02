package com.zentania.locationmanager;

final class RefreshHistoricalRouteTask implements Runnable {
    private HistoricalRouteActivity activity;

    RefreshHistoricalRouteTask(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The old points are cleared and then replaced by points rebuilt from routeLocations, whose
        // pages come newest first; the route is redrawn oldest first.
        activity.routePoints.clear();
        activity.routePoints = HistoricalRouteActivity.toRouteSegments(activity, activity.routeLocations);
        java.util.Collections.reverse(activity.routePoints);
        HistoricalRouteActivity.showRoute(activity);
    }
}
