package app.people.ui

import app.peoplelist.PeopleAdapter

/** Item listener that overrides nothing of [PeopleAdapter.ItemListener]. */
class NoOpAdapterListener : PeopleAdapter.ItemListener
