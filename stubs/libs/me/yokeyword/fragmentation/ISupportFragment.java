// Stand-in for Fragmentation's ISupportFragment: the fragment type SupportActivity loads, shows and hides.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
