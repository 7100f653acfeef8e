/*
 * Shows a bottom-sheet dialog holding a three-column grid of fixed drawable stickers and hands the
 * tapped one, decoded to a Bitmap, to a registered listener. setupDialog inflates the layout,
 * hooks a callback into the sheet's behavior so that hiding the sheet dismisses the dialog, and
 * attaches the adapter. The adapter's view holders handle taps and dismiss the dialog afterwards.
 * Set the listener before the sheet is shown, since a tap with no listener only closes it.
 */
package stickers.wastickers.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import stickers.wastickers.R;

public class StickerBSFragment extends BottomSheetDialogFragment {

    /**
     * Receives the chosen sticker; may stay null, in which case a tap just closes the sheet.
     */
    private StickerListener mStickerListener;

    /**
     * Installed on the sheet's BottomSheetBehavior in setupDialog, so that reaching STATE_HIDDEN,
     * as when the user swipes the sheet away, also closes the dialog.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN)
                        dismiss();
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }


            };

    /**
     * Treats everything after the first two characters as a hexadecimal code point, so "U+1F60A"
     * becomes 0x1F60A = 128522 and then a surrogate pair. A non-hex tail yields an empty string
     * rather than an exception, but input shorter than two characters makes substring throw.
     */
    private String convertEmoji(String emoji) {
        String returnedEmoji = "";
        try {
            int codePoint = Integer.parseInt(
                    emoji.substring(2), 16);
            returnedEmoji = getEmojiByUnicode(codePoint);
        } catch (NumberFormatException e) {
        }
        return returnedEmoji;
    }

    private String getEmojiByUnicode(int codePoint) {
        // Character.toChars gives one char below 0x10000 and a surrogate pair above it, so the
        // result can have length 2.
        return new String(Character.toChars(codePoint));
    }

    public StickerBSFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setStickerListener(StickerListener stickerListener) {
        mStickerListener = stickerListener;
    }

    /**
     * Reads and writes restricted internals (mBehavior, callback) of the coordinator and
     * bottom-sheet classes, which is why the lint check is suppressed.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(),
                R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);

        // The cast assumes the dialog placed the inflated view inside a CoordinatorLayout child,
        // whose layout params carry the sheet's behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.mBehavior;
        // instanceof is false for null as well, so only an actual BottomSheetBehavior receives the
        // hide-to-dismiss callback.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).callback = mBottomSheetBehaviorCallback;
        }

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));


        RecyclerView rvEmoji = contentView.findViewById(R.id.rvEmoji);
        // Three stickers per row; the 27 entries in stickerList fill nine full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvEmoji.setLayoutManager(layoutManager);
        final StickerAdapter adapter = new StickerAdapter();
        rvEmoji.setAdapter(adapter);
    }


    /**
     * Implemented by the host to receive the tapped sticker as a Bitmap decoded from its drawable
     * resource.
     */
    public interface StickerListener {
        void onStickerClick(Bitmap emoji);
    }

    /**
     * Inner (non-static) class, so its view holders can reach the fragment's listener, resources
     * and dismiss().
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

        /**
         * Array order is grid order: a position indexes straight into this array both when binding
         * and when building the click result.
         */
        public int stickerList[] = new int[]{
                R.drawable.aa, R.drawable.bb, R.drawable.ic_angry, R.drawable.ic_angry_cup, R.drawable.ic_battery,
                R.drawable.ic_bluescreen, R.drawable.ic_bye, R.drawable.ic_cry,
                R.drawable.ic_cup, R.drawable.ic_curious, R.drawable.ic_disgusting,
                R.drawable.ic_greentea, R.drawable.ic_hate, R.drawable.ic_hi,
                R.drawable.ic_hmm, R.drawable.ic_lol, R.drawable.ic_love,
                R.drawable.ic_mug, R.drawable.ic_phone, R.drawable.ic_rofl,
                R.drawable.ic_sad, R.drawable.ic_shine, R.drawable.ic_smile,
                R.drawable.ic_tired, R.drawable.ic_upset, R.drawable.ic_weird,
                R.drawable.ic_workhard
        };

        @Override
        public int getItemCount() {
            return stickerList.length;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.imgSticker.setImageResource(stickerList[position]);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker,
                    parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView imgSticker;

            public ViewHolder(View itemView) {
                super(itemView);
                imgSticker = itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time through getLayoutPosition, so the
                        // decoded bitmap matches the cell as it is currently laid out.
                        if (mStickerListener != null) {

                            mStickerListener.onStickerClick(BitmapFactory.
                                    decodeResource(getResources(), stickerList[getLayoutPosition()]));
                        }
                        // Runs whether or not a listener is set, so every tap closes the sheet.
                        dismiss();
                    }
                });
            }
        }
    }
}
