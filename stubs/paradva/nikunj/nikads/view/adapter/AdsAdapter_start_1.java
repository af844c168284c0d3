// Stand-in for the ad library's list of promoted apps on the start screen, which no registry
// serves: one plain row per app it is given.
package paradva.nikunj.nikads.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import paradva.nikunj.nikads.view.model.AdsResponce;

public class AdsAdapter_start_1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<AdsResponce> ads;

    public AdsAdapter_start_1(Context context, List<AdsResponce> ads, int number) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }
}
