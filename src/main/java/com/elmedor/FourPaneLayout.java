/*
 * Holds a LayoutFrame together with one LayoutPane for each side (left, right, top and bottom),
 * each set once in final fields and read back through getters.
 */
package com.elmedor;

public class FourPaneLayout {

        private final LayoutFrame frame;
        private final LayoutPane leftPane;
        private final LayoutPane rightPane;
        private final LayoutPane topPane;
        private final LayoutPane bottomPane;

        /**
         * The constructor is package-private, so only code in com.elmedor can create instances.
         * The arguments are stored as given, with no null checks, and nothing can replace them
         * afterwards.
         */
        FourPaneLayout(LayoutFrame frame,
                       LayoutPane leftPane,
                       LayoutPane rightPane,
                       LayoutPane topPane,
                       LayoutPane bottomPane) {
            this.frame = frame;
            this.leftPane = leftPane;
            this.rightPane = rightPane;
            this.topPane = topPane;
            this.bottomPane = bottomPane;
        }

        public LayoutFrame getFrame() {
            return frame;
        }

        public LayoutPane getRightPane() {
            return rightPane;
        }

        public LayoutPane getTopPane() {
            return topPane;
        }

        public LayoutPane getLeftPane() {
            return leftPane;
        }

        public LayoutPane getBottomPane() {
            return bottomPane;
        }
    }
