package viewmodel

/**
 * Extra values handed to a ViewModel factory (lifecycle 2.5's CreationExtras; the served lifecycle 2.3.1 has none).
 * LambdaFactory's kind 2 only takes one in.
 */
abstract class ViewModelExtras
