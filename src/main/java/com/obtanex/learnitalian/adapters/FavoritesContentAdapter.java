/*
 * Shows the saved phrases as a filterable list in which each row first shows its native text with
 * a checked star. Tapping a row shows the target text and colours that row's background. It also
 * clears the backgrounds of the other rows on screen and speaks the target text through
 * HomeActivity.tts; a second tap turns the row back to native text. A long press stores the row's
 * phrase in the static appContent field for other code to read. The filter matches text against
 * the list given to the constructor and swaps the shown list in publishResults, and getCount,
 * getItem and getView follow whichever list is current.
 */
package com.obtanex.learnitalian.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import com.obtanex.learnitalian.R;
import com.obtanex.learnitalian.activities.HomeActivity;
import com.obtanex.learnitalian.entities.AppContent;
import com.obtanex.learnitalian.holders.FavoritesContentViewHolder;
import com.obtanex.learnitalian.interfaces.LongClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoritesContentAdapter extends BaseAdapter implements Filterable {
    /**
     * appContentList is the list on display and is replaced by each filter result;
     * appContentFiltredList keeps the constructor's full list, and filtering always starts from
     * it.
     */
    ArrayList<AppContent> appContentList;
    ArrayList<AppContent> appContentFiltredList;
    CustomFilter customFilter;

    LayoutInflater inflater;
    Context c;

    public static final String COLUMN_ID = "_id";
    public static final String TABLE_NAME = "phrases";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";

    public static String[] allColumns = {
            COLUMN_ID,
            COLUMN_NATIVE_CONTENT,
            COLUMN_TARGET_CONTENT,
            COLUMN_ID_CATEGORY
    };

    /**
     * Static, so the phrase from the last long press is shared by all instances and stays set
     * until the next long press.
     */
    public static AppContent appContent;


    public FavoritesContentAdapter(Context c,ArrayList<AppContent> appContentList) {
        this.c = c;
        this.appContentList = appContentList;
        appContentFiltredList = appContentList;
    }


    @Override
    public int getCount() {
        return appContentList.size();
    }

    @Override
    public Object getItem(int position) {
        return appContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;

        // The inflater is fetched once and cached for later calls.
        if(inflater == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A recycled row is reused, but all its texts, icon and background are reset below, so it
        // always starts on the native side.
        if(convertView == null) {
            row = inflater.inflate(R.layout.list_words,parent,false);
        }

        // A new holder wraps the row on each call, and the click listener below captures this
        // holder and this position.
        final FavoritesContentViewHolder favoritesContentViewHolder = new FavoritesContentViewHolder(row);

        favoritesContentViewHolder.nativeContent.setText(appContentList.get(position).getNativeContent());
        favoritesContentViewHolder.targetContent.setText("");
        favoritesContentViewHolder.imagecontent.setImageResource(R.drawable.ic_start_checked);
        favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        favoritesContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(position);
            }
        });

        // Tapping a row toggles between the native and the target text
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty target text means the row is showing its native side, so this tap
                // reveals the translation.
                if (favoritesContentViewHolder.targetContent.getText() == "") {

                    // Only the child views the parent has on screen are visited, and each one must
                    // contain relativeLayout_content, since its result is used without a null
                    // check.
                    for (int i=0; i < parent.getChildCount(); i++) {
                        View view = parent.getChildAt(i);
                        RelativeLayout rltv = view.findViewById(R.id.relativeLayout_content);

                        rltv.setBackgroundColor(Color.TRANSPARENT);
                    }

                    favoritesContentViewHolder.targetContent.setText(appContentList.get(position).getTargetContent());
                    favoritesContentViewHolder.nativeContent.setText("");
                    // getBackgroundImg must be a colour string that Color.parseColor accepts, such
                    // as "#RRGGBB"; any other value throws IllegalArgumentException.
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // API 21 and later use the speak overload that takes an utterance id; earlier
                    // versions use the map-based overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ttsGreater21(favoritesContentViewHolder.targetContent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(favoritesContentViewHolder.targetContent.getText().toString(), HomeActivity.tts);
                    }

                } else {
                    favoritesContentViewHolder.targetContent.setText("");
                    favoritesContentViewHolder.nativeContent.setText(appContentList.get(position).getNativeContent());
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        return row;
    }



    /**
     * Linear search that returns the first phrase in the current list with a matching id, or null
     * if none matches or the list is empty.
     */
    public AppContent getAppContentObject(long appContentId) {

        AppContent foundAppContent = null;

        for (AppContent a : appContentList) {

            if (a.getId() == appContentId) {
                foundAppContent = a;
                break;
            }

        }

        return foundAppContent;
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created lazily and reused on later calls.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Case is ignored by uppercasing both sides in the default locale. For example, "ciao"
            // becomes "CIAO" and matches a phrase whose native text is "Ciao bella".
            if(constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();

                ArrayList<AppContent> filters = new ArrayList<>();

                for (int i = 0; i < appContentFiltredList.size(); i++) {
                    if(appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)) {
                        // Each match is copied into a new AppContent with the same five values, so
                        // the filtered list holds new objects.
                        AppContent appContent = new AppContent(appContentFiltredList.get(i).getId(),
                                appContentFiltredList.get(i).getNativeContent(),
                                appContentFiltredList.get(i).getTargetContent(),
                                appContentFiltredList.get(i).getIdCategory(),
                                appContentFiltredList.get(i).getBackgroundImg());
                        filters.add(appContent);
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                // A null or empty constraint brings back the full list from the constructor.
                results.count = appContentFiltredList.size();
                results.values = appContentFiltredList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast is sound because both branches above store an ArrayList<AppContent> in
            // results.values.
            appContentList = (ArrayList<AppContent>) results.values;
            notifyDataSetChanged();
        }
    }


    private void ttsUnder20(String text, TextToSpeech tts) {

        HashMap<String, String> map = new HashMap<>();
        // Every utterance spoken through this overload uses the same fixed id.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text /* Text to Speech */, TextToSpeech tts) {
        // The id comes from this adapter's hashCode, so every phrase spoken by one adapter shares
        // it; QUEUE_FLUSH drops any speech still playing.
        String utteranceId = hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

}
