/*
 * Keeps one scene node for each entity that has a FlashCard, a ModelType and a Position, through
 * an EntityContainer subclass. addObject builds a card from a ship model and a question label,
 * updateObject moves it to the entity's position, and removeObject detaches it. The container is
 * started in initialize, refreshed every frame and stopped in cleanup. Every card hangs under
 * cardRoot, which sits on the GUI node only while the state is enabled.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.syrinia.es.Entity;
import com.syrinia.lemur.Label;
import com.syrinia.lemur.style.ElementId;
import com.syrinia.mattacks.es.FlashCard;
import com.syrinia.mattacks.es.ModelType;
import com.syrinia.mattacks.es.Position;
import com.syrinia.mattacks.util.EntityContainer;

/**
 *  Shows each falling flash card, its question riding its ship, at its position.
 */
public class FlashCardState extends BaseAppState {

    private final Node cardRoot = new Node("cards");
    private CardContainer cards;

    @Override
    protected void initialize( Application app ) {
        cards = new CardContainer();
        cards.start();
    }

    @Override
    protected void cleanup( Application app ) {
        cards.stop();
    }

    @Override
    protected void onEnable() {
        ((Main)getApplication()).getGuiNode().attachChild(cardRoot);
    }

    @Override
    public void update( float tpf ) {
        cards.update();
    }

    @Override
    protected void onDisable() {
        cardRoot.removeFromParent();
    }

    private class CardContainer extends EntityContainer<Spatial> {

        public CardContainer() {
            // The container is built in initialize, so the EntityDataState must already be
            // attached by then.
            super(getState(EntityDataState.class).getEntityData(), FlashCard.class, ModelType.class, Position.class);
        }

        @Override
        protected Spatial addObject( Entity e ) {
            Node card = new Node("card");
            Spatial ship = getApplication().getAssetManager().loadModel("Models/" + e.get(ModelType.class).getName() + ".j3o");
            ship.setLocalScale(30);
            card.attachChild(ship);
            Label question = new Label(e.get(FlashCard.class).getQuestion(), new ElementId("card.label"));
            question.setFontSize(32);
            // Centres the label over the ship: a label 120 wide gets x = -60, while y 60 lifts it
            // above the ship and z 20 puts it in front.
            question.setLocalTranslation(-question.getPreferredSize().x * 0.5f, 60, 20);
            card.attachChild(question);
            cardRoot.attachChild(card);
            return card;
        }

        @Override
        protected void updateObject( Spatial object, Entity e ) {
            object.setLocalTranslation(e.get(Position.class).getLocation());
        }

        @Override
        protected void removeObject( Spatial object, Entity e ) {
            object.removeFromParent();
        }
    }
}
