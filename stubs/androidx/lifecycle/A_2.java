// Stand-in for a class of the androidx lifecycle library under its shrunk name; kind 4 only creates one.
package androidx.lifecycle;

public class A_2 {
}
