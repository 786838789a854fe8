/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.quatatec.utils.validation;

public interface CreateValidation {
}
