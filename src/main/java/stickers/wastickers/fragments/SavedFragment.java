/*
 * Lists the sticker packs stored as Gson JSON under the "savedStickers" key of the package-named
 * preferences file, a key separate from the "stickers" list CreateFragment uses. onViewCreated
 * loads the list once and builds SaveAdapter and the RecyclerView. onResume runs after it, reloads
 * the list, passes it to the adapter and redraws, so it needs the adapter field already set. The
 * message view is shown when nothing is stored and, on resume, also when the stored list is empty.
 */
package stickers.wastickers.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import stickers.wastickers.R;
import stickers.wastickers.adapters.SaveAdapter;
import stickers.wastickers.interfaces.FragmentLifecycle;
import stickers.wastickers.stickers_api.StickerPack;

public final class SavedFragment extends Fragment implements FragmentLifecycle {
    private SaveAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<StickerPack> stickerPacks;
    private final Type stickersType = new TypeToken<List<? extends StickerPack>>() {
    }.getType();


    /**
     * Returns the list type token this fragment passes to Gson.
     */
    public final Type getStickersType() {
        return stickersType;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_saved, container, false);
    }

    public void onResume() {
        // Reloads on every resume, so packs stored since the view was built appear without
        // recreating it.
        SharedPreferences prefs = this.getContext().getSharedPreferences(this.getContext().getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "context!!.getSharedPrefe…xt.MODE_PRIVATE\n        )");
        String saved = prefs.getString("savedStickers", null);
        Gson gson = new Gson();
        this.stickerPacks = gson.fromJson(saved, this.stickersType);
        // Null, when the key is missing, and an empty list such as stored "[]" both count as
        // empty.
        boolean empty = this.stickerPacks == null || this.stickerPacks.isEmpty();
        if(!empty){
            TextView message = this.getView().findViewById(R.id.message);
            Intrinsics.checkNotNullExpressionValue(message, "message");
            // INVISIBLE hides the message but keeps its space in the layout.
            message.setVisibility(View.INVISIBLE);
        }
        else {
            TextView message = this.getView().findViewById(R.id.message);
            Intrinsics.checkNotNullExpressionValue(message, "message");
            message.setVisibility(View.VISIBLE);
            this.stickerPacks = new ArrayList();
        }
        // This relies on onViewCreated having created the adapter, which Fragment ordering runs
        // before onResume.
        this.adapter.setData(this.stickerPacks);

        SaveAdapter saveAdapter = this.adapter;
        if (saveAdapter != null) {
            // Makes the RecyclerView rebind every row from the new list.
            saveAdapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        // super.onResume is called only after the list has been refreshed.
        super.onResume();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences prefs = this.getContext().getSharedPreferences(this.getContext().getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "context!!.getSharedPrefe…xt.MODE_PRIVATE\n        )");
        String saved = prefs.getString("savedStickers", null);
        Gson gson = new Gson();
        this.stickerPacks = gson.fromJson(saved, this.stickersType);
        View foundView;
        // Only a missing key shows the message here; a stored empty list leaves it as the layout
        // set it until onResume checks for emptiness.
        if (this.stickerPacks == null) {
            foundView = this.getView().findViewById(R.id.message);
            Intrinsics.checkNotNullExpressionValue(foundView, "message");
            TextView message = (TextView) foundView;
            message.setVisibility(View.VISIBLE);
            this.stickerPacks = new ArrayList();

        }
        this.layoutManager = new LinearLayoutManager(this.getContext());
        ArrayList packs = this.stickerPacks;

        if (packs != null) {
            Context adapterContext = this.getContext();
            if (adapterContext != null) {
                Intrinsics.checkNotNullExpressionValue(adapterContext, "this.context!!");
                // The adapter starts with the list read above; onResume later replaces it through
                // setData.
                adapter = new SaveAdapter(packs, adapterContext);
                foundView = this.getView().findViewById(R.id.saveRecyclerView);
                Intrinsics.checkNotNullExpressionValue(foundView, "saveRecyclerView");
                ((RecyclerView) foundView).setLayoutManager(this.layoutManager);
                foundView = this.getView().findViewById(R.id.saveRecyclerView);
                Intrinsics.checkNotNullExpressionValue(foundView, "saveRecyclerView");
                ((RecyclerView) foundView).setAdapter(adapter);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Both FragmentLifecycle callbacks have empty bodies, so calling them has no effect here.
     */
    public void onPauseFragment() {
    }

    public void onResumeFragment() {
    }
}
