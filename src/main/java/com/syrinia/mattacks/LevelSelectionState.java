/*
 * Level-select screen. initialize runs a Groovy script that leaves a list of LevelFactory under
 * the binding "levels" and groups it by category. It then builds a window with a grid of category
 * panels, each holding a button and a status label for each level, plus a back button and weekly
 * and daily goal panels. Each frame, update checks the achievements reference; when it has
 * changed, the level icons, category icons and goal states are refreshed from today's
 * achievements. Choosing a level fades the music, disables this state and attaches a GameState.
 * getNextLevel walks the flat level order.
 */
package com.syrinia.mattacks;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.jme3.math.ColorRGBA;
import com.syrinia.es.EntityData;
import com.syrinia.lemur.Action;
import com.syrinia.lemur.ActionButton;
import com.syrinia.lemur.Button;
import com.syrinia.lemur.CallMethodAction;
import com.syrinia.lemur.Container;
import com.syrinia.lemur.HAlignment;
import com.syrinia.lemur.Insets3f;
import com.syrinia.lemur.Label;
import com.syrinia.lemur.component.IconComponent;
import com.syrinia.lemur.component.SpringGridLayout;
import com.syrinia.lemur.core.VersionedReference;
import com.syrinia.lemur.style.ElementId;
import com.syrinia.mattacks.achievement.Achievement;
import com.syrinia.mattacks.achievement.AchievementRule;
import com.syrinia.mattacks.achievement.AchievementType;
import com.syrinia.mattacks.achievement.Achievements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelSelectionState extends BaseAppState {

    /**
     * Script manager created with the level API script path; it also runs the standard level
     * script in initialize.
     */
    private final ScriptManager levelScripts = new ScriptManager("/com/syrinia/mattacks/level-api.groovy");
    /**
     * LinkedHashMultimap keeps categories, and the levels within each, in insertion order, and
     * stores a repeated category and factory pair only once.
     */
    private final Multimap<String, LevelFactory> factories = LinkedHashMultimap.create();
    /**
     * Filled from factories.values(), which follows the overall insertion order of the script's
     * list rather than grouping by category.
     */
    private final List<LevelFactory> inOrder = new ArrayList<LevelFactory>();

    private Container window;
    private IconComponent on;
    private IconComponent off;

    /**
     * Maps each factory to the label beside its button, filled in createCategoryPanel and read
     * when icons are refreshed.
     */
    private final Map<LevelFactory, Label> levelStatusIndex = new HashMap<LevelFactory, Label>();
    private final Map<String, Label> categoryTitles = new HashMap<String, Label>();
    private VersionedReference<Achievements> achievementsRef;

    /**
     * Achievement score to icon template; setupIcons fills keys 1 to 5, and templates are cloned
     * before use.
     */
    private Map<Integer, IconComponent> statusIcons = new HashMap<Integer, IconComponent>();

    private List<Goal> goalTracker = new ArrayList<Goal>();

    public LevelSelectionState() {
        // Starts disabled so that attaching it does not show the window until another state
        // enables it.
        setEnabled(false);
    }

    public void backToMainMenu() {

        setEnabled(false);
        getState(MainMenuState.class).setEnabled(true);
    }

    protected void startLevel( LevelFactory factory ) {

        getState(SoundState.class).fadeMusic("Sounds/Space-Prelude.ogg", 2.0f);
        // Disabling runs the window's "close" effect before the GameState takes over.
        setEnabled(false);
        getStateManager().attach(new GameState(factory));
    }

    protected void addIcon( int score, String name, ColorRGBA color ) {
        IconComponent icon = new IconComponent(name);
        icon.setColor(color);
        icon.setMargin(5, 0);

        statusIcons.put(score, icon);
    }

    protected void setupIcons() {
        on = new IconComponent("/com/syrinia/lemur/icons/Glass-check-on.png", 1f, 0, 0, 1, false);
        on.setColor(new ColorRGBA(0.5f, 0.9f, 0.9f, 0.9f));
        on.setMargin(5, 0);

        off = new IconComponent( "Interface/blank.png", 1f, 0, 0, 1, false );
        off.setColor(new ColorRGBA(0.6f, 0.8f, 0.8f, 0.8f));
        off.setMargin(5, 0);

        // Scores 1 and 2 use a check mark in two colors; scores 3 to 5 use a star in three colors.
        addIcon(1, "Interface/Check.png", new ColorRGBA(0.4f, 0.4f, 0.1f, 1f));
        addIcon(2, "Interface/Check.png", new ColorRGBA(0.1f, 0.9f, 0.2f, 1f));

        addIcon(3, "Interface/Star.png", new ColorRGBA(0.4f, 0.4f, 0.1f, 1f));
        addIcon(4, "Interface/Star.png", new ColorRGBA(0.7f, 0.7f, 0.8f, 1f));
        addIcon(5, "Interface/Star.png", new ColorRGBA(0.9f, 0.9f, 0.1f, 1f));
    }

    protected String getThisWeek() {
        return getState(AchievementsState.class).getThisWeek();
    }

    protected String getToday() {
        return getState(AchievementsState.class).getToday();
    }

    protected void updateLevelStatus() {
        System.out.println("updateLevelStatus()");
        // Put the levels in the proper state of being
        String today = getToday();
        for( LevelFactory f : inOrder ) {
            // Looks up today's achievement for each level; having none shows the blank icon.
            Achievement a = achievementsRef.get().getLevelAchievement(f.getCategory(), f.getName(), today);
            IconComponent icon;
            if( a != null ) {
                int score = a.score;
                System.out.println("  score:" + score);
                // Cloned so each label gets its own icon component instead of sharing the
                // template.
                icon = statusIcons.get(a.score).clone();
            } else {
                icon = off.clone();
            }
            Label label  = levelStatusIndex.get(f);
            label.setIcon(icon);
        }

        // Same with the goal tracker
        for( Goal g : goalTracker ) {
            // Goals read the same achievements reference, so they refresh together with the icons.
            g.update();
        }
    }

    protected void updateCategoryStatus() {
        String today = getToday();
        for( Map.Entry<String, Label> e : categoryTitles.entrySet() ) {
            Achievement a = achievementsRef.get().getCategoryAchievement(e.getKey(), today);
            IconComponent icon;
            if( a != null ) {
                int score = a.score;
                icon = statusIcons.get(score).clone();
            } else {
                icon = off.clone();
            }
            Label label = e.getValue();
            // Category icons sit at the right of the title; level icons keep their default
            // alignment.
            icon.setHAlignment(HAlignment.Right);
            label.setIcon(icon);
        }
    }

    protected Container createCategoryPanel( String cat, Collection<LevelFactory> list ) {
        Container outer = new Container(new ElementId("category.container"));
        Label title = outer.addChild(new Label(cat, new ElementId("category.label")));
        categoryTitles.put(cat, title);
        IconComponent icon = off.clone();
        icon.setHAlignment(HAlignment.Right);
        title.setIcon(icon);
        Container sub = outer.addChild(new Container());
        ElementId bId = new ElementId("level.button");
        for( LevelFactory f : factories.get(cat) ) {
            sub.addChild(new ActionButton(new LevelSelectAction(f), bId));
            // The single index places the label in column 1, beside the button just added in
            // column 0.
            Label done = sub.addChild(new Label("", new ElementId("done.label")), 1);
            done.setIcon(off.clone());
            levelStatusIndex.put(f, done);
        }
        return outer;
    }

    @Override
    protected void initialize( Application app ) {

        setupIcons();

        EntityData ed = getState(EntityDataState.class).getEntityData();
        achievementsRef = getState(AchievementsState.class).createAchievementsRef();

        // Read the standard levels
        levelScripts.setBinding("ed", ed);
        levelScripts.runScriptResource("/com/syrinia/mattacks/standard-levels.groovy");
        // The script must bind "levels" to a list of LevelFactory; the cast is not checked.
        List<LevelFactory> levels = (List<LevelFactory>)levelScripts.getBinding("levels");
        for( LevelFactory f : levels ) {
            System.out.println("Adding level:" + f);
            factories.put(f.getCategory(), f);
        }
        inOrder.addAll(factories.values());

        // Create the panel itself
        window = new Container(new ElementId("window.container"));
        window.setBackground(null);

        // Create the columns
        Container left = window.addChild(new Container(new ElementId("column.container")), 0, 0);
        left.setBackground(null);
        Container right = window.addChild(new Container(new ElementId("column.container")), 0, 1);
        right.setBackground(null);

        // Add the selection options
        Container selector = left.addChild(new Container());

        selector.addChild(new Label("Level Select", new ElementId("window.title")));

        Container categories = selector.addChild(new Container(new SpringGridLayout(), new ElementId("categories")));
        ElementId labelId = new ElementId("category.label");
        ElementId rowId = new ElementId("row");
        ElementId cid = new ElementId("category.container");

        // Add a container for each category
        int split = factories.keySet().size()/2;
        int row = 0;
        int col = 0;
        for( String cat : factories.keySet() ) {
            categories.addChild(createCategoryPanel(cat, factories.get(cat)), row, col);
            col++;
            if( col >= split ) {
                row++;
                col = 0;
            }
        }

        Container buttons = left.addChild(new Container(new ElementId("button.container")));
        buttons.setBackground(null);
        buttons.setInsets(new Insets3f(30, 0, 0, 0));
        buttons.addChild(new ActionButton(new CallMethodAction(this, "backToMainMenu"),
                                          new ElementId("main.button")));

        Container goals = right.addChild(new Container(), 0, 1);
        goals.setBackground(null);
        goals.setInsets(new Insets3f(0, 30, 0, 0));
        Container weekly = goals.addChild(new Container(new ElementId("weekly.container")));
        weekly.addChild(new Label("Weekly Goals:", new ElementId("goals.title.label")));
        // Each weekly rule gets a Goal panel; the goal is also tracked so update can mark it done.
        for( AchievementRule rule : getState(AchievementsState.class).getRules(AchievementType.Weekly) ) {
            Goal g = new Goal(rule);
            weekly.addChild(g.container);
            goalTracker.add(g);
        }
        Container daily = goals.addChild(new Container(new ElementId("daily.container")));
        daily.addChild(new Label("Daily Goals:", new ElementId("goals.title.label")));


        System.out.println("Daily layout:" + daily.getLayout());

        for( AchievementRule rule : getState(AchievementsState.class).getRules(AchievementType.Daily) ) {
            Goal g = new Goal(rule);
            daily.addChild(g.container);
            goalTracker.add(g);
        }
    }

    public LevelFactory getNextLevel( LevelFactory after ) {
        // A factory that is not found restarts from the beginning, so the first level is returned.
        // With three levels, passing the second returns the third, and passing the third returns
        // null.
        int index = inOrder.indexOf(after);
        if( index < 0 ) {
            // Start over
            index = -1;
        }
        index++;
        if( index >= inOrder.size() ) {
            return null;
        }
        return inOrder.get(index);
    }

    @Override
    protected void cleanup( Application app ) {
    }

    @Override
    protected void onEnable() {

        getState(StarFieldState.class).setVelocity(0, 10, 0);
        getState(SoundState.class).playMusic("Sounds/Space-Prelude.ogg");

        window.runEffect("open");
    }

    @Override
    public void update( float tpf ) {

        // update() returns true only after the achievements data has changed, so icons are not
        // rebuilt every frame.
        if( achievementsRef.update() ) {
            // Handle the achievements data being refreshed
            updateLevelStatus();
            updateCategoryStatus();
        }

    }

    @Override
    protected void onDisable() {
        window.runEffect("close");

    }

    /**
     *  Action that will launch the corresponding level
     */
    private class LevelSelectAction extends Action {
        private final LevelFactory factory;
        public LevelSelectAction( LevelFactory factory ) {
            super(factory.getName());
            this.factory = factory;
        }

        @Override
        public void execute( Button source ) {
            startLevel(factory);
        }
    }

    private class Goal {
        AchievementRule rule;
        Container container;
        Label name;
        Label description;

        /**
         * Starts not done; refreshState in the constructor applies the undone look.
         */
        boolean done = false;

        public Goal( AchievementRule rule ) {
            this.rule = rule;
            this.container = new Container(new ElementId("goal.container"));
            this.name = container.addChild(new Label(rule.getName(), new ElementId("goal.name.label")));
            this.description = container.addChild(new Label(rule.getDescription(), new ElementId("goal.description.label")));
            refreshState();
        }

        public void setDone( boolean b ) {
            // Returns early on an unchanged value, so repeated refreshes do not reset the label
            // text or alpha.
            if( done == b ) {
                return;
            }
            done = b;
            refreshState();
        }

        protected void refreshState() {
            // A done goal shows " : Done" after its name and is dimmed to alpha 0.2; otherwise it
            // shows the plain name at alpha 0.95.
            if( done ) {
                // Update the name label to indicate completed
                name.setText(rule.getName() + " : Done");
                // turn down the container
                container.setAlpha(0.2f);
            } else {
                // Set back to default
                name.setText(rule.getName());
                container.setAlpha(0.95f);
            }
        }

        public void update() {
            // A goal is done when the achievements hold a product for its rule in the current week
            // and day.
            setDone(achievementsRef.get().hasProductFor(rule, getThisWeek(), getToday()));
        }
    }
}
