/*
 * Declares a marker interface that has no members of its own.
 */
package com.lanrelio.xlab.youleprofessional

interface AndroidLifeCycle
