/*
 * Ranks other games by how many categories they share with the current game. Games that share none
 * are dropped, and the best matches are listed first.
 */
package app.streaming.session;

import com.gartaren.remotrcloud.models.GameModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GameRecommender {

    public List<GameModel> recommend(GameModel currentGame, List<GameModel> allGames) {
        List<GameModel> recommendedGames = new ArrayList();

        if (currentGame == null) {
            // Without a current game, the given list itself is returned, unranked and not copied.
            return allGames;
        }

        List<ScoredGame> scoredGames = new LinkedList();

        for (GameModel game : allGames) {
            // Si c'est le même jeu
            if (game.id.equals(currentGame.id)) {
                continue;
            }

            // Every equal pair of categories counts, so duplicates add up: current [action,
            // puzzle] against [action, action] scores 2.
            int figure = 0;
            for (String categoryC : currentGame.getLowercasedCategories()) {
                for (String categoryG : game.getLowercasedCategories()) {
                    if (categoryC.equals(categoryG)) {
                        figure++;
                    }
                }
            }

            // Si au moins une catégorie commune
            if (figure > 0) {
                scoredGames.add(new ScoredGame(figure, game));
            }
            // Sinon le jeu est ignoré
        }

        // Collections.sort is stable, so games with equal scores keep their order from allGames.
        Collections.sort(scoredGames);

        for (ScoredGame scoredGame : scoredGames) {
            recommendedGames.add(scoredGame.game);
        }

        return recommendedGames;
    }

    /**
     * Pairs a game with its shared-category score so the list can be sorted by score.
     */
    private class ScoredGame implements Comparable {
        public GameModel game;
        public int score;

        public ScoredGame(int score, GameModel game) {
            this.score = score;
            this.game = game;
        }

        @Override
        public int compareTo(Object o) {
            // (inverse) order d'un score décroissant
            return -Integer.compare(this.score, ((ScoredGame) o).score);
        }
    }
}
