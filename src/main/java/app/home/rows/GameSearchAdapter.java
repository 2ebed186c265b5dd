/*
 * Search adapter for games. matchesQuery keeps a game whose lowercased name contains the
 * lowercased query. getView shows each filtered game's title with the first match made bold,
 * recolored and set in a sans typeface. matchesQuery stores the query in lastQuery while
 * filtering, and getView reads it afterwards for highlighting. When nothing matches, one
 * placeholder game with id "error" and a not-found message is shown instead.
 */
package app.home.rows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartaren.remotrcloud.models.GameModel;

import id.skyegrid.skyegrid.R;

import java.util.Locale;

/**
 * This is FilterableListAdapter implementation for GameModel.
 *
 */

@SuppressWarnings({"WeakerAccess", "CanBeFinal"})
public class GameSearchAdapter extends FilterableListAdapter<GameModel> {

    public Context context;
    // Written on every matchesQuery call, so after a filter it holds the lowercased last
    // constraint; it stays null until a filter runs over a non-empty items list.
    public String lastQuery;

    public GameSearchAdapter(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public boolean matchesQuery(String query, GameModel game) {
        lastQuery = query.toLowerCase(Locale.getDefault());
        // A game with no name matches every query, so it appears in every result.
        return game.getName() == null || game.getName().toLowerCase(Locale.getDefault()).contains(lastQuery);
    }

    @Override
    public void onNoResults(CharSequence constraint) {
        GameModel model = new GameModel();
        model.setId("error");
        // For example, the constraint "zelda" gives the title "We don't have zelda in our
        // library".
        model.setName("We don't have " + constraint + " in our library");

        // This runs inside publishResults after filteredItems was replaced, so it appends to the
        // fresh, empty result list.
        filteredItems.add(model);
        notifyDataSetChanged();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GameSearchViewHolder holder;
        View view = convertView;

        if (view == null) {
            // The context must be an Activity, or this cast throws.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(R.layout.games_search_list_item, parent, false);

            holder = new GameSearchViewHolder();
            holder.titleView = (TextView)view.findViewById(R.id.filter_game_title);

            view.setTag(holder);
        } else {
            holder = (GameSearchViewHolder)view.getTag();
        }

        GameModel game = filteredItems.get(position);

        if (game != null) {
            String title = game.getName();

            // State 1 and state 2 append a suffix; any other state shows the bare name.
            if (game.getState() == 1) {
                title = game.getName() + " (Coming soon)";
            } else if (game.getState() == 2) {
                title = game.getName() + " (Under maintenance)";
            }

            // The plain title is set first, so when no highlight applies, a recycled row does not
            // keep an older row's spans.
            holder.titleView.setText(title);

            if (title != null && lastQuery != null && !lastQuery.isEmpty()) {
                // Only the first occurrence is styled. For example, the title "Dark Souls (Coming
                // soon)" with the query "souls" gives start 5 and end 10. The placeholder title
                // contains the constraint, so its query text is highlighted too.
                int start = title.toLowerCase(Locale.getDefault()).indexOf(lastQuery.toLowerCase(Locale.getDefault()));
                int end = start + lastQuery.length();

                if (start != -1) {

                    Spannable spannableText = new SpannableString(title);
                    StyleSpan bss = new StyleSpan(Typeface.BOLD);
                    spannableText.setSpan(bss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int color = ContextCompat.getColor(context, R.color.text_white);
                    spannableText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    TypefaceSpan tfs = new TypefaceSpan("sans");
                    spannableText.setSpan(tfs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.titleView.setText(spannableText);
                }
            }

        }

        return view;
    }

    private static class GameSearchViewHolder {
        public TextView titleView;
    }
}
