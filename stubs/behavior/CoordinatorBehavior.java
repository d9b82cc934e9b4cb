// Stand-in for AndroidX CoordinatorLayout.Behavior (type only).
package behavior;

public class CoordinatorBehavior {
}
