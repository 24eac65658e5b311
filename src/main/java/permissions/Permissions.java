/*
 * Singleton PermissionProvider that supplies groups of permissions. The foreground and background
 * lists are built once at class load, and the same list objects are returned on every call, while
 * the location list is rebuilt on each call.
 */
package permissions;

import providers.PermissionProvider;

import kotlin.collections.CollectionsKt;

import background.BackgroundPermissions;

import model.PermissionType;

import location.LocationPermissions;

import java.util.List;

public final class Permissions implements PermissionProvider {

    public static final Permissions INSTANCE = new Permissions();

    private Permissions() {}

    private static final List foregroundPermissions = CollectionsKt.listOf(LocationPermissions.getPermissions());

    private static final List backgroundPermissions = CollectionsKt.listOf(BackgroundPermissions.getPermissions());

    @Override public List getLocationPermissions() {
        // A new three-entry list in fixed order: location service on, foreground, then background.
        return CollectionsKt.listOf(new PermissionType[]{
            PermissionType.LOCATION_SERVICE_ON,
            PermissionType.LOCATION_FOREGROUND,
            PermissionType.LOCATION_BACKGROUND
        });
    }

    @Override public List getOptionalPermissions() {
        return PermissionProvider.super.getOptionalPermissions();
    }

    @Override public List getBackgroundPermissions() {
        return backgroundPermissions;
    }

    @Override public List getForegroundPermissions() {
        return foregroundPermissions;
    }
}
