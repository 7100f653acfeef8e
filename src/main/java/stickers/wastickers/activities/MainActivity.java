/*
 * Runs the app's main screen: a ViewPager filled by SectionPagerAdapter and linked to the tab bar,
 * a create button that is visible only while the third page (index 2) is selected, and a one-time
 * tutorial that highlights that button the first time the third page opens. onCreate builds the
 * views, registers the page listener held in a field, and then requests camera and storage
 * permissions through KotlinPermissions, asking again after each plain denial. onDestroy removes
 * that same listener instance. The action-bar menu and the popup menu both lead to
 * onOptionsItemSelected, which opens the policy page in a browser.
 */
package stickers.wastickers.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.getkeepsafe.taptargetview.ViewTapTarget;
import com.kotlinpermissions.AddFragmentAction;
import com.kotlinpermissions.KotlinPermissions;
import com.kotlinpermissions.MainThreadRunnable;
import com.kotlinpermissions.PermissionFragment;
import com.kotlinpermissions.ResponsePermissionCallback;
import com.kotlinpermissions.Try;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import stickers.wastickers.R;
import stickers.wastickers.adapters.SectionPagerAdapter;

public final class MainActivity extends AppCompatActivity {

    /**
     * Kept so onDestroy can remove the same instance onCreate registered; it is null until
     * onCreate assigns it, and onDestroy throws if it is still null.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Highlights the create button with a non-cancelable TapTargetView showing the title text, the
     * add icon and white text on the primary colour; the page listener calls it at most once per
     * preferences file, on the first selection of page 2.
     */
    public final void ShowTut() {
        Drawable icon = getDrawable(R.drawable.ic_add);
        FloatingActionButton createBtn = findViewById(R.id.createBtn);
        TapTarget tapTarget = new ViewTapTarget(createBtn, "Click to create pack", "");
        tapTarget.outerCircleColorRes = R.color.colorPrimary;
        tapTarget.outerCircleAlpha(0.96F);
        tapTarget.targetCircleColorRes = R.color.white;
        tapTarget.titleTextSize(20);
        tapTarget.titleTextColorRes = R.color.white;
        tapTarget.descriptionTextSize(10);
        tapTarget.descriptionTextColorRes = R.color.white;
        tapTarget.titleTextColorRes = R.color.white;
        tapTarget.descriptionTextColorRes = R.color.white;
        tapTarget.textTypeface(Typeface.SANS_SERIF);
        tapTarget.dimColorRes = R.color.black;
        tapTarget.drawShadow = true;
        tapTarget.cancelable = false;
        tapTarget.tintTarget = true;
        tapTarget.transparentTarget = false;
        tapTarget.icon(icon);
        tapTarget.targetRadius = 60;
        // The empty Listener keeps the library's default handling of taps on the target, with no
        // extra action here.
        TapTargetView.showFor(this, tapTarget, new TapTargetView.Listener() {
        });

    }

    /**
     * Asks for camera, write-storage and read-storage access; a denial shows a toast and calls
     * this method again, so the prompt repeats until the user grants or permanently denies, while
     * the accepted and permanently denied callbacks take no action. The request runs under the
     * library's shared semaphore: it either adds a new PermissionFragment, queues onto one already
     * attached, or reports the result at once when everything is already granted. Any Throwable
     * from these steps, including an InterruptedException from the semaphore, is rethrown
     * unchanged through sneakyThrow.
     */
    public final void checkPermission() {
        try {
            Intrinsics.checkNotNullParameter(this, "activity");
            KotlinPermissions.PermissionCore builder = new KotlinPermissions.PermissionCore(this);
            String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            Intrinsics.checkNotNullParameter(permissions, "permission");
            // Stored as a list in request order; the grant check below walks it in this order.
            builder.permissions = ArraysKt.toList(permissions);
            AcceptedCallback acceptedCallback = AcceptedCallback.INSTANCE;
            Intrinsics.checkNotNullParameter(acceptedCallback, "callback");
            builder.acceptedCallback = new ResponsePermissionCallback(acceptedCallback);
            // A local class so onResult can reach MainActivity.this for the toast and the retry.
            class DeniedCallback extends Lambda<Unit> implements Function1<List<? extends String>, Unit> {
                public DeniedCallback() {
                    super(1);
                }

                @Override
                public Unit invoke(List<? extends String> list) {
                    onResult((List<String>) list);
                    return Unit.INSTANCE;
                }

                public final void onResult(List<String> permissions) {
                    Intrinsics.checkNotNullParameter(permissions, "permissions");
                    Toast.makeText(MainActivity.this, "Please allow permission to work", Toast.LENGTH_SHORT).show();
                    MainActivity.this.checkPermission();
                }
            }

            DeniedCallback deniedCallback = new DeniedCallback();
            Intrinsics.checkNotNullParameter(deniedCallback, "callback");
            builder.deniedCallback = new ResponsePermissionCallback(deniedCallback);
            PermanentlyDeniedCallback permanentlyDeniedCallback = PermanentlyDeniedCallback.INSTANCE;
            Intrinsics.checkNotNullParameter(permanentlyDeniedCallback, "callback");
            builder.foreverDeniedCallback = new ResponsePermissionCallback(permanentlyDeniedCallback);

            // Only one permission request may run at a time
            Semaphore semaphore = KotlinPermissions.semaphore;
            // Blocks the calling thread, here the main thread during onCreate, until an earlier
            // request gives the permit back; the finishing, queued and already-granted paths
            // release it, while the new-fragment path returns with it still held.
            semaphore.acquire();
            // A null reference ends the method without a request or a callback.
            FragmentActivity activity = builder.activityReference.get();
            if (activity != null) {
                Intrinsics.checkNotNullExpressionValue(activity, "fragmentActivity");
                // When the activity is finishing, the permit is returned and no request or
                // callback follows.
                if (activity.isFinishing()) {
                    semaphore.release();
                } else {
                    // An empty list skips the grant check and falls through to the immediate
                    // result below, as if all were granted.
                    if (!builder.permissions.isEmpty()) {
                        boolean allGranted = true;
                        for (String permission : builder.permissions) {
                            // The loop stops at the first denied permission, since one is enough to
                            // need a request.
                            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                                // Example: camera granted and write storage denied sets this on
                                // the second pass, so read storage is never checked.
                                allGranted = false;
                                break;
                            }
                        }
                        if (!allGranted) {
                            // Reuse a pending request fragment if one is already attached
                            PermissionFragment permissionFragment = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag("KotlinPermission");
                            // No attached fragment: a new one is created with this request as its
                            // first queued holder and added through AddFragmentAction.
                            if (permissionFragment == null) {
                                PermissionFragment newFragment = new PermissionFragment();
                                PermissionFragment.PermissionListener listener = builder.listener;
                                List<String> requested = builder.permissions;
                                Intrinsics.checkNotNullParameter(listener, "listener");
                                Intrinsics.checkNotNullParameter(requested, "permission");
                                newFragment.permissionQueue.add(new PermissionFragment.PermissionHolder(requested, listener));
                                AddFragmentAction action = new AddFragmentAction(newFragment, activity, builder, activity);
                                Intrinsics.checkNotNullParameter(action, "action");
                                try {
                                    // First tries adding the fragment on the current thread; if
                                    // that throws, the same action is retried from a new thread
                                    // wrapped in MainThreadRunnable, and either way the method
                                    // returns without releasing the permit.
                                    action.invoke();
                                    return;
                                } catch (Exception e) {
                                    Log.d(Try.TAG, "Attempt in UI thread fail!");
                                    new Thread(new MainThreadRunnable(action, 3)).start();
                                    return;
                                }
                            }
                            // With a fragment already attached, this request joins its queue and
                            // the permit is released at once.
                            PermissionFragment.PermissionListener listener = builder.listener;
                            List<String> requested = builder.permissions;
                            Intrinsics.checkNotNullParameter(listener, "listener");
                            Intrinsics.checkNotNullParameter(requested, "permission");
                            permissionFragment.permissionQueue.add(new PermissionFragment.PermissionHolder(requested, listener));
                            semaphore.release();
                            return;
                        }
                    }
                    // Reached when every permission is already granted or the list is empty, so
                    // the builder gets the result directly, with null for its other two arguments.
                    builder.onReceivedPermissionResult(builder.permissions, null, null);
                    semaphore.release();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement is never reached; it only tells
            // the compiler the block ends here.
            throw sneakyThrow(thrown);
        }

    }

    public final ViewPager.OnPageChangeListener getPageChangeListener() {
        return this.pageChangeListener;
    }

    /**
     * Views are wired first and checkPermission runs last, so the screen is built before the
     * permission prompt and any semaphore wait begin.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        SectionPagerAdapter sectionPagerAdapter = new SectionPagerAdapter(supportFragmentManager);
        ViewPager viewPager = findViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        viewPager.setAdapter(sectionPagerAdapter);
        ((TabLayout) findViewById(R.id.TabLayout)).setupWithViewPager(findViewById(R.id.viewPager));
        setSupportActionBar(findViewById(R.id.toolbar));
        ((TabLayout) findViewById(R.id.TabLayout)).setSelectedTabIndicatorColor(Color.WHITE);
        ((TabLayout) findViewById(R.id.TabLayout)).setTabTextColors(TabLayout.createColorStateList(Color.parseColor("#9e9e9e"), Color.WHITE));
        FloatingActionButton createBtn = findViewById(R.id.createBtn);
        Intrinsics.checkNotNullExpressionValue(createBtn, "createBtn");
        // The button starts hidden and only the page listener shows it.
        createBtn.setVisibility(View.GONE);
        ((FloatingActionButton) findViewById(R.id.createBtn)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View it) {
                Intent intent = new Intent(MainActivity.this, CreatePackActivity.class);
                // Request code 200 tags this launch so a result from CreatePackActivity can be
                // told apart from other requests.
                MainActivity.this.startActivityForResult(intent, 200);
            }
        });
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            // Last index passed to onPageSelected; starts at 0.
            private int currentPosition;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public final int getCurrentPosition() {
                return this.currentPosition;
            }

            @Override
            public void onPageSelected(int position) {
                this.currentPosition = position;
                // Index 2 is the third page; only there is the create button shown and the
                // tutorial flag checked.
                if (position == 2) {
                    Context applicationContext = MainActivity.this.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // Preferences file named after the package and private to the app;
                    // "first_time" defaults to true, so a missing key counts as the first visit.
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(applicationContext.getPackageName(), Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "applicationContext.getSh\u2026ATE\n                    )");
                    if (sharedPreferences.getBoolean("first_time", true)) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("first_time", false);
                        // commit writes the false flag synchronously before the tutorial appears,
                        // so later selections skip it; e.g. first visit: key absent, reads true,
                        // writes false, calls ShowTut; second visit: reads false, only shows the
                        // button.
                        editor.commit();
                        MainActivity.this.ShowTut();
                    }
                    FloatingActionButton createBtn = MainActivity.this.findViewById(R.id.createBtn);
                    Intrinsics.checkNotNullExpressionValue(createBtn, "createBtn");
                    createBtn.setVisibility(View.VISIBLE);
                } else {
                    // Any other page hides the button again, so it never stays visible after
                    // leaving page 2.
                    FloatingActionButton createBtn2 = MainActivity.this.findViewById(R.id.createBtn);
                    Intrinsics.checkNotNullExpressionValue(createBtn2, "createBtn");
                    createBtn2.setVisibility(View.GONE);
                }
            }

            public final void setCurrentPosition(int currentPosition) {
                this.currentPosition = currentPosition;
            }
        };
        ViewPager pager = findViewById(R.id.viewPager);
        ViewPager.OnPageChangeListener listener = this.pageChangeListener;
        if (listener == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Register the listener in the pager's listener list
        if (pager.mOnPageChangeListeners == null) {
            pager.mOnPageChangeListeners = new ArrayList<>();
        }
        pager.mOnPageChangeListeners.add(listener);
        // Called last, on the main thread, where its semaphore acquire may block until an earlier
        // request releases.
        checkPermission();
    }

    /**
     * Removes the exact listener instance added in onCreate before super.onDestroy tears the
     * activity down.
     */
    @Override
    public void onDestroy() {
        ViewPager pager = findViewById(R.id.viewPager);
        ViewPager.OnPageChangeListener listener = this.pageChangeListener;
        if (listener == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        List<ViewPager.OnPageChangeListener> listeners = pager.mOnPageChangeListeners;
        if (listeners != null) {
            listeners.remove(listener);
        }
        super.onDestroy();
    }


    /**
     * Runs for both action-bar items and popup items from showPopup; super's return value is
     * ignored and every item is reported as handled, whether or not it is policyBtn.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.policyBtn) {
            openWebPage("https://policy.example/home");
        }
        return true;
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; only ActivityNotFoundException is caught,
     * and it becomes a long toast and a stack trace.
     */
    public final void openWebPage(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(webpage, "Uri.parse(url)");
            startActivity(new Intent(Intent.ACTION_VIEW, webpage));
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app accepts ACTION_VIEW for the URI.
            Toast.makeText(this, "No application can handle this request. Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public final void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Shows menu_main as a popup anchored at v and sends each item click to onOptionsItemSelected,
     * setting the listener field directly and inflating into popup.mMenu.
     */
    public final void showPopup(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        PopupMenu popup = new PopupMenu(this, v);
        popup.mMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                // A null item throws a NullPointerException before reaching onOptionsItemSelected.
                if (item == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                return MainActivity.this.onOptionsItemSelected(item);
            }
        };
        SupportMenuInflater inflater = new SupportMenuInflater(popup.mContext);
        Intrinsics.checkNotNullExpressionValue(inflater, "popup.menuInflater");
        inflater.inflate(R.menu.menu_main, popup.mMenu);
        // tryShow returns false when the helper has no anchor view, which is turned into an
        // IllegalStateException.
        if (!popup.mPopup.tryShow()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown as
        // is; the RuntimeException return type lets callers write throw sneakyThrow(...) so the
        // compiler sees that path end.
        throw (T) thrown;
    }

}
