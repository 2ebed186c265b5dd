/*
 * Orders games by ascending position; the callback passed to the constructor is not kept.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.models.GameModel;

import java.util.Comparator;

public class GameModelPositionComparator implements Comparator {
    public GameModelPositionComparator(ShowMoreSortCallback showMoreSortCallback) {
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        GameModel gameModel1 = (GameModel) arg0;
        GameModel gameModel2 = (GameModel) arg1;
        int position1 = gameModel1.position;
        int position2 = gameModel2.position;
        // Compares rather than subtracts, so extreme positions cannot overflow. Example: positions
        // 3, 1, 2 sort to 1, 2, 3.
        if (position1 < position2) {
            return -1;
        }
        return position1 == position2 ? 0 : 1;
    }
}
