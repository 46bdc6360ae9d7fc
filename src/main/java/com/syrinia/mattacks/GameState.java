/*
 * Plays one level built by its LevelFactory. update counts a drop timer down with TimeState's
 * frame time and, every DROP_INTERVAL seconds, turns the next problem into an entity with a
 * position and a downward velocity; cards found without a Velocity count as misses and are
 * removed. answer, fed by the number pad, removes the lowest moving card with that answer as a
 * hit. Once every problem has dropped and no card is left, endLevel reports the result to
 * AchievementsState and shows a results window through PauseState. Its buttons call nextLevel or
 * levelSelect, and both go through leave, which detaches the states that initialize attached.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.AppStateManager;
import com.jme3.app.state.BaseAppState;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.syrinia.es.Entity;
import com.syrinia.es.EntityData;
import com.syrinia.es.EntityId;
import com.syrinia.es.EntitySet;
import com.syrinia.lemur.ActionButton;
import com.syrinia.lemur.CallMethodAction;
import com.syrinia.lemur.Container;
import com.syrinia.lemur.Label;
import com.syrinia.lemur.style.ElementId;
import com.syrinia.mattacks.achievement.Achievement;
import com.syrinia.mattacks.es.FlashCard;
import com.syrinia.mattacks.es.Position;
import com.syrinia.mattacks.es.Velocity;

import java.util.List;

/**
 *  Plays one level: sends its problems down as falling cards, takes the
 *  answers and, when every problem is spent, shows the results.
 */
public class GameState extends BaseAppState {

    // Seconds between one card and the next
    private static final double DROP_INTERVAL = 3;

    // Room kept free for the number pad at the right of the screen
    private static final float PAD_WIDTH = 300;

    private final LevelFactory factory;
    private Level level;
    private EntityData ed;
    private EntitySet cards;
    private TimeState time;
    /**
     * Index of the next problem to drop; update also uses it to tell whether any problems are
     * left.
     */
    private int next;
    /**
     * Starts at 0, so the first card drops on the first update.
     */
    private double nextDrop;
    private int hits;
    private int misses;
    /**
     * Set once by endLevel; after that, update only refreshes the card set.
     */
    private boolean ended;
    /**
     * Factory of the following level, or null when LevelSelectionState has none; nextLevel reads
     * it.
     */
    private LevelFactory nextLevel;

    public GameState( LevelFactory factory ) {
        this.factory = factory;
    }

    /**
     *  Removes the falling card that the answer belongs to, the lowest if there
     *  are several, and returns true if there was one.
     */
    public boolean answer( int value ) {
        Entity hit = null;
        for( Entity e : cards ) {
            // A card counts only while it still has a Velocity, and among those the one with the
            // smallest y wins: with two cards answering 12 at y 400 and y 150, the one at 150 is
            // removed.
            if( e.get(FlashCard.class).getAnswer() == value
                    && ed.getComponent(e.getId(), Velocity.class) != null
                    && (hit == null || e.get(Position.class).getLocation().y < hit.get(Position.class).getLocation().y) ) {
                hit = e;
            }
        }
        if( hit == null ) {
            return false;
        }
        // hits counts only answers that removed a card; a wrong answer changes no counter.
        hits++;
        ed.removeEntity(hit.getId());
        getState(SoundState.class).playEffect("Sounds/hit.ogg");
        return true;
    }

    @Override
    protected void initialize( Application app ) {
        // A new level is built from the factory each time this state is initialized.
        level = factory.createLevel();
        ed = getState(EntityDataState.class).getEntityData();
        // Follows every entity that has a FlashCard and a Position, until cleanup releases the
        // set.
        cards = ed.getEntities(FlashCard.class, Position.class);

        // These states make up the level's screen, and leave detaches them again; TitleState may
        // already have detached itself.
        AppStateManager states = getStateManager();
        time = new TimeState();
        states.attach(time);
        states.attach(new PhysicsState());
        states.attach(new FlashCardState());
        states.attach(new NumberPadState());
        states.attach(new PauseState());
        states.attach(new TitleState(level));

        getState(SoundState.class).playMusic("Sounds/Math-Attack.ogg");
    }

    @Override
    public void update( float tpf ) {
        List<FlashCard> problems = level.getProblems();
        // TimeState reports 0 while it is disabled, so the countdown holds and no card drops while
        // it is off.
        nextDrop -= time.getFrameDeltaSecs();
        if( nextDrop <= 0 && next < problems.size() ) {
            // Lanes cycle with the problem index: with 3 lanes, problems 0 to 5 go to lanes 0, 1,
            // 2, 0, 1, 2.
            drop(problems.get(next), next % level.getLanes());
            next++;
            nextDrop = DROP_INTERVAL;
        }
        // Applied before the checks below, so they see the cards drop created and not the entities
        // removed since the last frame.
        cards.applyChanges();
        if( ended ) {
            return;
        }

        // Cards that have landed are misses
        for( Entity e : cards ) {
            // A card without a Velocity is taken as landed; it counts one miss and is removed.
            if( ed.getComponent(e.getId(), Velocity.class) == null ) {
                misses++;
                ed.removeEntity(e.getId());
            }
        }

        // The level ends only once every problem has dropped and no card is left, answered or
        // landed.
        if( next >= problems.size() && cards.isEmpty() ) {
            endLevel();
        }
    }

    protected void drop( FlashCard card, int lane ) {
        Camera cam = getApplication().getCamera();
        // Lanes split the screen width, less the pad, into equal strips, and each card falls down
        // the middle of one: 1280 with 4 lanes leaves 980, so lane 0 is at x 122.5 and lane 3 at
        // 857.5.
        float x = (cam.getWidth() - PAD_WIDTH) * (lane + 0.5f) / level.getLanes();
        EntityId id = ed.createEntity();
        // The card starts on the top edge (y is the screen height) and falls along -y at the
        // level's speed.
        ed.setComponents(id, card, level.getShipType(),
                         new Position(new Vector3f(x, cam.getHeight(), 0)),
                         new Velocity(new Vector3f(0, -level.getSpeed(), 0)));
    }

    protected void endLevel() {
        ended = true;
        List<Achievement> added = getState(AchievementsState.class).levelFinished(level, hits, misses);

        Container results = new Container(new ElementId("results.container"));
        results.addChild(new Label(level.getTitle(), new ElementId("results.title")));
        results.addChild(new Label("Right: " + hits + " of " + level.getProblems().size()
                                   + "   Missed: " + misses, new ElementId("results.label")));
        for( Achievement a : added ) {
            results.addChild(new Label(a.getMessage(), new ElementId("achievement.label")));
        }
        Container buttons = results.addChild(new Container());
        ElementId id = new ElementId("results.button");
        // Looked up before the buttons are built; with no next level, the Next Level button is
        // left out.
        nextLevel = getState(LevelSelectionState.class).getNextLevel(factory);
        if( nextLevel != null ) {
            buttons.addChild(new ActionButton(new CallMethodAction("Next Level", this, "nextLevel"), id));
        }
        buttons.addChild(new ActionButton(new CallMethodAction("Level Select", this, "levelSelect"), id), 1);
        getState(PauseState.class).show(results);
    }

    public void nextLevel() {
        leave();
        // Uses the factory that endLevel saved.
        getStateManager().attach(new GameState(nextLevel));
    }

    public void levelSelect() {
        leave();
        getState(LevelSelectionState.class).setEnabled(true);
    }

    private void leave() {
        // Pause re-enables the game's states as it turns off: before they go
        getState(PauseState.class).setEnabled(false);
        AppStateManager states = getStateManager();
        states.detach(time);
        states.detach(getState(PhysicsState.class));
        states.detach(getState(FlashCardState.class));
        states.detach(getState(NumberPadState.class));
        states.detach(getState(PauseState.class));
        // TitleState detaches itself once its countdown ends, so it may already be gone.
        if( getState(TitleState.class) != null ) {
            states.detach(getState(TitleState.class));
        }
        states.detach(this);
    }

    @Override
    protected void cleanup( Application app ) {
        // Removes the cards still present so that they do not stay in the shared EntityData.
        for( Entity e : cards ) {
            ed.removeEntity(e.getId());
        }
        cards.release();
    }

    @Override
    protected void onEnable() {
    }

    @Override
    protected void onDisable() {
    }
}
