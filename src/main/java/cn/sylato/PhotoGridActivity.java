/*
 * Lists the camera's snapshots and recordings from the external DCIM/Camera folder in a
 * three-column grid, newest first, and opens one on tap. onCreate wires the grid to GridAdapter
 * and then calls loadFiles, which refills the shared mFiles list that the adapter reads by
 * position, so that list only changes together with notifyDataSetChanged. Recordings get a play
 * badge and no thumbnail, while pictures are loaded by Glide. A tap goes to open, which picks a
 * video dialog or an image dialog by file extension. An empty-state text shows when nothing
 * matched.
 */
package cn.sylato;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.sylato.widget.dialog.ImageDialog;
import cn.sylato.widget.dialog.VideoViewDialog;

/**
 * Grid of the snapshots and recordings of the camera (DCIM/Camera/UBell_*), newest first. A tap shows the
 * picture or plays the recording.
 */
public class PhotoGridActivity extends AppCompatActivity {
    /**
     * Single source of rows for GridAdapter; it is refilled in place with clear and addAll, so the
     * adapter always reads this same list.
     */
    private final List<File> mFiles = new ArrayList<>();
    private final GridAdapter mAdapter = new GridAdapter();
    private TextView mTvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_grid);
        mTvEmpty = findViewById(R.id.tv_photo_grid_empty);
        findViewById(R.id.iv_photo_grid_back).setOnClickListener(v -> finish());
        RecyclerView grid = findViewById(R.id.rv_photo_grid);
        // Three columns per row.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(mAdapter);
        // The folder is scanned only here, once per creation of the screen.
        loadFiles();
    }

    private void loadFiles() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // Keeps names with the prefix that end in .jpg or pass isVideo; matching is
        // case-sensitive, so a name ending in .JPG is skipped. listFiles gives null when the
        // folder is missing or unreadable.
        File[] files = dir.listFiles((d, name) -> name.startsWith("UBell_") && (name.endsWith(".jpg") || isVideo(name)));
        // Cleared before the null check so a missing folder shows an empty grid instead of old
        // entries.
        mFiles.clear();
        if (files != null) {
            mFiles.addAll(Arrays.asList(files));
            // Comparing b before a sorts by lastModified descending: files modified at 2000 and
            // 1000 come out 2000 first. Long.compare avoids the overflow a subtraction cast to int
            // could hit.
            Collections.sort(mFiles, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Used by the folder filter, the badge and thumbnail choice and open, so a video extension
     * added here is picked up by all three.
     */
    private static boolean isVideo(String name) {
        return name.endsWith(".avi");
    }

    private void open(File file) {
        if (isVideo(file.getName())) {
            new VideoViewDialog(this, file.getAbsolutePath()).show();
        } else {
            new ImageDialog(this, "file://" + file.getAbsolutePath()).show();
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final File file = mFiles.get(position);
            boolean video = isVideo(file.getName());
            holder.play.setVisibility(video ? View.VISIBLE : View.GONE);
            if (video) {
                // Clearing the view stops a recycled row from keeping the picture of a file it
                // showed before.
                Glide.with(PhotoGridActivity.this).clear(holder.thumb);
            } else {
                Glide.with(PhotoGridActivity.this).load(file).into(holder.thumb);
            }
            // The listener is set again on every bind, so a recycled row opens the file it shows
            // now.
            holder.itemView.setOnClickListener(v -> open(file));
        }

        @Override
        public int getItemCount() {
            return mFiles.size();
        }
    }

    /**
     * Caches the thumbnail and play badge views, looked up once per inflated row.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final ImageView play;

        Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_photo_grid_thumb);
            play = itemView.findViewById(R.id.iv_photo_grid_play);
        }
    }
}
