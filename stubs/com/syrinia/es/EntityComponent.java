/* Stand-in for the maker's entity system (com.syrinia.es), written from the project's calls. */
package com.syrinia.es;

/**
 *  A piece of an entity's data.  Components are immutable: changing one means setting a new one.
 */
public interface EntityComponent {
}
