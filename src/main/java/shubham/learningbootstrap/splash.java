/*
 * Declares an empty class with no fields, methods or superclass.
 */
package shubham.learningbootstrap;

public class splash {
}
