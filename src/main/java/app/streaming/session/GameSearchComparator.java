/*
 * Orders games for a search query, best match first. Names that contain the query come first, with
 * earlier positions ahead. Ties, or no name match at all, fall to the number of search-tag
 * matches, and then to whether the category text contains the query. Case is ignored because the
 * query and each compared text are lowercased, and a null query becomes empty.
 */
package app.streaming.session;

import com.gartaren.remotrcloud.models.GameModel;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameSearchComparator implements Comparator {
    public final String query;

    public GameSearchComparator(String query) {
        if (query == null) {
            this.query = "";
        } else {
            this.query = query.toLowerCase();
        }
    }

    /**
     * Counts occurrences of the query that do not overlap: "aa" in "aaaa" counts 2. An empty query
     * matches at every position, giving the text length plus one, and null text counts 0.
     */
    public final int countMatches(String text) {
        if (text == null) {
            return 0;
        }
        // Quoted so characters in the query are matched literally; the text is lowercased like
        // the query.
        Pattern pattern = Pattern.compile(Pattern.quote(this.query));
        Matcher matcher = pattern.matcher(text.toLowerCase());
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public final int compareCategories(GameModel g, GameModel g2) {
        String catG = "";
        if (g.getCategories() != null) {
            catG = g.getCategoriesString().toLowerCase();
        }
        String catG2 = "";
        if (g2.getCategories() != null) {
            catG2 = g2.getCategoriesString().toLowerCase();
        }
        // Returns -1 when only the first game matches and 0 when both do, so this tie-break is
        // symmetric.
        if (catG.contains(this.query)) {
            return catG2.contains(this.query) ? 0 : -1;
        }
        if (catG2.contains(this.query)) {
            return 1;
        }
        return 0;
    }

    public final int compareSearchTags(GameModel g, GameModel g2) {
        try {
            int order;
            // More tag matches sort first, so tags holding the query twice beat tags holding it
            // once.
            int count1 = countMatches(g.getSearchTags());
            int count2 = countMatches(g2.getSearchTags());
            if (count1 == 0 && count2 == 0) {
                // Neither game has a tag match, so the category check decides, as it also does
                // when the counts are equal.
                throw new NoMatchException(null);
            } else if (count1 > count2) {
                order = -1;
            } else if (count1 < count2) {
                order = 1;
            } else {
                order = 0;
            }
            if (order == 0) {
                return compareCategories(g, g2);
            }
            return order;
        } catch (NoMatchException e) {
            return compareCategories(g, g2);
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        int order;
        GameModel g = (GameModel) o1;
        GameModel g2 = (GameModel) o2;
        try {
            String name1 = g.getName().toLowerCase();
            String name2 = g2.getName().toLowerCase();
            // Example with query war: "star wars" has index 5 and "warframe" index 0, so warframe
            // sorts first.
            int index1 = name1.indexOf(this.query);
            int index2 = name2.indexOf(this.query);
            if (index1 == -1 && index2 != -1) {
                order = 1;
            } else if (index1 != -1 && index2 == -1) {
                order = -1;
            } else if (index1 == -1 && index2 == -1) {
                // Neither name matches, so the catch hands the decision to the search tags, the
                // same path taken when the indices are equal.
                throw new NoMatchException(null);
            } else {
                if (index1 < index2) {
                    order = -1;
                } else {
                    order = index1 > index2 ? 1 : 0;
                }
            }
            if (order == 0) {
                return compareSearchTags(g, g2);
            }
            return order;
        } catch (NoMatchException e) {
            return compareSearchTags(g, g2);
        }
    }

    /**
     * Private checked exception used only to jump from a failed match to the next tie-break.
     */
    private class NoMatchException extends Exception {
        public NoMatchException(EmptySearchHolder holder) {
        }
    }
}
