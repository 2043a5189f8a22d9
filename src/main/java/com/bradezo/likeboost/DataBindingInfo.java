/*
 * Empty class with no members or behavior.
 */
package com.bradezo.likeboost;

public class DataBindingInfo {
}
