/*
 * Orders games by name and treats a null name as the empty string, so such games sort first.
 * compareTo is case-sensitive, so "Zelda" sorts before "apex".
 */
package app.home.fragments;

import com.gartaren.remotrcloud.models.GameModel;

import java.util.Comparator;

public class GameNameComparator implements Comparator<GameModel> {
    @Override
    public int compare(GameModel item, GameModel item2) {
        String name  = item.getName() != null ? item.getName() : "";
        String name2 = item2.getName() != null ? item2.getName() : "";
        return name.compareTo(name2);
    }

    public GameNameComparator(SearchFragment fragment) {
    }
}
