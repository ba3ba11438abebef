/*
 * Runs as a Robolectric test driven by system properties. find turns a route path into its
 * RouteMeta by loading ARouter's root and group classes for the module through reflection. The
 * extras string becomes typed intent extras, and the activity is fully set up before its decor
 * view is drawn and walked. An unknown route fails at once with "no route" plus the path.
 */
package com.yy.mobile.example;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.*;

/**
 * The example host: looks a route up as ARouter does (root -> group -> RouteMeta), starts the destination with the
 * extras, draws the window to a PNG and prints its visible texts.
 * mvn -q test -Dtest=RouteHost -Droute=/User/View -Dextras=extra_anchor_uid=1001 [-Dpng=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteHost {

    /**
     * ARouter's root class for the pluginunionmain module. If it is not on the test classpath,
     * Class.forName throws.
     */
    private static final String ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$pluginunionmain";

    @Test
    public void open() throws Exception {
        String path = System.getProperty("route", "/photos/photoSelectActivity");
        RouteMeta meta = Objects.requireNonNull(find(path), "no route " + path);
        Intent intent = new Intent();
        String extras = System.getProperty("extras", "");
        // Pairs split on "," and then on the first "=", so a value may itself contain "=". A pair
        // without "=", including the single empty pair when no extras are given, is skipped.
        for (String pair : extras.split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                putExtra(intent, kv[0], kv[1], meta.getParamsType() == null ? null : meta.getParamsType().get(kv[0]));
            }
        }
        Activity activity = Robolectric.buildActivity(meta.getDestination().asSubclass(Activity.class), intent)
                .setup().get();
        // Runs the main-looper tasks the activity posted during setup so their effect shows in the
        // picture.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("route " + path + " -> " + meta.getDestination().getName() + " (" + meta.getName() + ")");
        System.out.println("window " + root.getWidth() + "x" + root.getHeight() + " -> " + png.getAbsolutePath());
        printTexts(root);
    }

    @SuppressWarnings("unchecked")
    static RouteMeta find(String path) throws Exception {
        Map<String, List<Class<? extends IRouteGroup>>> groups = new HashMap<>();
        ((IRouteRoot) Class.forName(ROOT).getDeclaredConstructor().newInstance()).loadInto(groups);
        // The group is the first path segment; for example, "/User/View" gives "User". A path with
        // no second "/" makes indexOf return -1 and substring throw.
        String group = path.substring(1, path.indexOf('/', 1));
        Map<String, RouteMeta> atlas = new HashMap<>();
        List<Class<? extends IRouteGroup>> tables = groups.get(group);
        if (tables != null) {
            // A group may map to several table classes, and each loads its routes into the same
            // atlas before the exact-path lookup.
            for (Class<? extends IRouteGroup> table : tables) {
                table.getDeclaredConstructor().newInstance().loadInto(atlas);
            }
        }
        return atlas.get(path);
    }

    /**
     * The extra's type is the route's TypeKind ordinal: 0 boolean, 3 int, 4 long, 6 float, 7 double, else String;
     * with no type given, an integer is an int.
     */
    private static void putExtra(Intent intent, String key, String value, Integer kind) {
        // A declared kind wins. Otherwise a plain integer counts as 3 and anything else as 8,
        // which falls to String. For example, extra_anchor_uid=1001 becomes int 1001 unless the
        // route declares it long (4). An undeclared integer beyond int range makes parseInt throw.
        int k = kind != null ? kind : value.matches("-?\\d+") ? 3 : 8;
        switch (k) {
            case 0: intent.putExtra(key, Boolean.parseBoolean(value)); break;
            case 3: intent.putExtra(key, Integer.parseInt(value)); break;
            case 4: intent.putExtra(key, Long.parseLong(value)); break;
            case 6: intent.putExtra(key, Float.parseFloat(value)); break;
            case 7: intent.putExtra(key, Double.parseDouble(value)); break;
            default: intent.putExtra(key, value);
        }
    }

    private static void printTexts(View view) {
        // Hidden or gone views are skipped together with their whole subtree. Buttons and edit
        // fields print too, since they are TextViews.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
