package com.squareup.picasso;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.util.List;

/** Stand-in for Picasso's utilities: the resources and resource id of a request. */
final class n {
    private n() {
    }

    /** This app's resources, or those of the package that an android.resource URI names. */
    static Resources m(Context context, j data) throws FileNotFoundException {
        String pkg = data.d == null ? null : data.d.getAuthority();
        if (data.e != 0 || pkg == null || pkg.equals(context.getPackageName())) {
            return context.getResources();
        }
        try {
            return context.getPackageManager().getResourcesForApplication(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            throw new FileNotFoundException("Unable to obtain resources for package: " + data.d);
        }
    }

    /** The request's id, or that of android.resource://package/type/name or .../id. */
    static int l(Resources resources, j data) throws FileNotFoundException {
        if (data.e != 0) {
            return data.e;
        }
        List<String> segments = data.d.getPathSegments();
        int id = 0;
        if (segments.size() == 1) {
            try {
                id = Integer.parseInt(segments.get(0));
            } catch (NumberFormatException e) {
                id = 0;
            }
        } else if (segments.size() == 2) {
            id = resources.getIdentifier(segments.get(1), segments.get(0), data.d.getAuthority());
        }
        if (id == 0) {
            throw new FileNotFoundException("No resource found for: " + data.d);
        }
        return id;
    }
}
