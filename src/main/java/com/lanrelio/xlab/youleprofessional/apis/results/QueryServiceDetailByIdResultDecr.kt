/*
 * Declares a result type that inherits everything from BaseResultEntity and adds no members of its
 * own.
 */
package com.lanrelio.xlab.youleprofessional.apis.results

class QueryServiceDetailByIdResultDecr : BaseResultEntity()
