/*
 * Empty Serializable base; any subclass inherits Java serialization support.
 */
package com.pribero.shouhulife.entity;

import java.io.Serializable;

public class Basebean implements Serializable {
}
